/*
 * A Gson-mapped stick with an image, an overall explanation and per-part explanations.
 */
package com.branevan.page_ddjx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Stick: Serializable{
    @SerializedName("image")
    var image: String=""
    @SerializedName("explanation")
    var explanation: String=""
    @SerializedName("eachExplanation")
    var eachExplanation: MutableList<String> = mutableListOf()

    /**
     * Each entry is followed by two newlines, so ["a","b"] gives "a\n\nb\n\n", and an empty list
     * gives an empty string.
     */
    fun exportEachExplanation(): String {
        val builder = StringBuilder()
        eachExplanation.forEach { item ->
            builder.append(item)
            builder.append("\n\n")
        }
        val result = builder.toString()
        builder.clear()
        return result
    }
}
