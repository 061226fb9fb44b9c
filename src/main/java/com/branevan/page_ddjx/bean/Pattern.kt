/*
 * A Gson-mapped pattern whose JSON keys match the field names.
 */
package com.branevan.page_ddjx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Pattern: Serializable{
    @SerializedName("name")
    var name: String = ""
    @SerializedName("content")
    var content: String = ""
    @SerializedName("images")
    var images: List<String> = mutableListOf()
}
