/*
 * Groups Matter entries under a single matter type string.
 */
package com.branevan.page_ddjx.bean

import java.io.Serializable

class Record: Serializable{
    var matterType: String = ""
    var matters: MutableList<Matter> = mutableListOf()
}
