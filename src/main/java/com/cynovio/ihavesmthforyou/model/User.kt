/*
 * Holds one user's account data. Gson maps it from JSON keys such as first_name and access_token,
 * and Parceler marks it so it can be passed between Android components.
 */
package com.cynovio.ihavesmthforyou.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class User(
        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("first_name")
        var name: String = "",

        @SerializedName("last_name")
        var surname: String = "",

        @SerializedName("company")
        var company: String = "",

        @SerializedName("phone")
        var phone: String = "",

        @SerializedName("email")
        var email: String = "",

        @SerializedName("access_token")
        var accessToken: String = "") {

        /**
         * Joins name and surname with one space between them, so "Ana" and "Ito" give "Ana Ito".
         */
        val fullName: String
                get() = "$name $surname"

        /**
         * Without this override the data class would print every field, the access token included.
         */
        override fun toString(): String {
                return fullName
        }
}
