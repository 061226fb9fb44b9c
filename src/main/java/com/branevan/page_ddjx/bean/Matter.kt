/*
 * A serializable task with id, title, note, type and a completion date held as text.
 */
package com.branevan.page_ddjx.bean

import java.io.Serializable
import unnamed.StringTable

class Matter: Serializable{
    var id = 0
    var title = ""
    var note = ""
    var type = ""
    var completeDate = ""

    /**
     * Splits completeDate on one decoded separator and rejoins the pieces with another, placed
     * only between pieces.
     */
    fun exportCompleteDate(): String {
        val builder = StringBuilder()
        val parts = completeDate.split(StringTable.decode(""))
        parts.forEachIndexed{i,t->
            builder.append(t)
            if(i!=parts.size-1){
                builder.append(StringTable.decode(""))
            }
        }
        val result = builder.toString()
        builder.clear()
        return result
    }
}
