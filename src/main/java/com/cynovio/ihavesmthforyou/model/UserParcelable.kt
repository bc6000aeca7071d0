/*
 * Wraps a User as an Android Parcelable so it can be written to a Parcel and rebuilt from one.
 * writeToParcel and the creator both go through the companion's write and read. Those two share an
 * IdentityCollection, so a user already written in the same parcel is stored again only as its id.
 * read must take the fields in exactly the order write puts them down: phone, surname, name,
 * company, id, accessToken, email.
 */
package com.cynovio.ihavesmthforyou.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `User$$Parcelable` : Parcelable, ParcelWrapper<User> {

    /**
     * The wrapped user. It may be null, and getParcel returns this same reference.
     */
    private var user: User? = null

    constructor(user: User?) {
        this.user = user
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Each top-level write starts a fresh IdentityCollection, so ids are counted only within
        // this one parcel.
        `User$$Parcelable`.write(user, parcel, i, IdentityCollection())
    }

    override fun getParcel(): User? {
        return user
    }

    override fun describeContents(): Int {
        // Returns 0 because only strings, ints and a long are written, with no file descriptors.
        return 0
    }

    class UserParcelableCreator : Parcelable.Creator<`User$$Parcelable`> {

        override fun createFromParcel(parcel: Parcel): `User$$Parcelable` {
            return createParcelable(parcel)
        }

        override fun newArray(i: Int): Array<`User$$Parcelable`?> {
            return createParcelableArray(i)
        }

        fun createParcelable(parcel: Parcel): `User$$Parcelable` {
            // A fresh IdentityCollection here matches the one writeToParcel starts, so the ids
            // read back line up with the ids written.
            return `User$$Parcelable`(`User$$Parcelable`.read(parcel, IdentityCollection()))
        }

        fun createParcelableArray(i: Int): Array<`User$$Parcelable`?> {
            // Every slot starts as null.
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR = UserParcelableCreator()

        @JvmStatic
        fun write(user: User?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val existingId = identity.getKey(user)
            // A key other than -1 means this user was already written in this parcel. For example,
            // the same User written twice gives its fields the first time and only its id the
            // second.
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                // The user is registered before its fields are written, so later references to it
                // resolve to this id.
                val id = identity.put(user)
                parcel.writeInt(id)
                parcel.writeString(InjectionUtil.getField(String::class.java, User::class.java, user, "phone"))
                parcel.writeString(InjectionUtil.getField(String::class.java, User::class.java, user, "surname"))
                parcel.writeString(InjectionUtil.getField(String::class.java, User::class.java, user, "name"))
                parcel.writeString(InjectionUtil.getField(String::class.java, User::class.java, user, "company"))
                // The id is fetched as a primitive long and written with writeLong, so read must
                // fetch it with readLong at the same position.
                parcel.writeLong((InjectionUtil.getField(Long::class.javaPrimitiveType, User::class.java, user, "id") as Long).toLong())
                parcel.writeString(InjectionUtil.getField(String::class.java, User::class.java, user, "accessToken"))
                parcel.writeString(InjectionUtil.getField(String::class.java, User::class.java, user, "email"))
            }

        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): User {
            val `object`: User
            val existingId = parcel.readInt()
            // A known id means the user was rebuilt earlier in this parcel, so the existing
            // instance is returned and no fields are read.
            if (identity.containsKey(existingId)) {
                // A reserved id means that object is still being built, so the data refers back
                // into itself and reading stops with an exception.
                if (identity.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(existingId) as User
                }
            } else {
                val id = identity.reserve()
                `object` = User()
                // The empty User is stored under its id before its fields are read, so any
                // reference back to this id finds it.
                identity.put(id, `object`)
                // Fields are set by name in the same order write used. Changing the order on one
                // side alone shifts every later value into the wrong field.
                InjectionUtil.setField(User::class.java, `object`, "phone", parcel.readString())
                InjectionUtil.setField(User::class.java, `object`, "surname", parcel.readString())
                InjectionUtil.setField(User::class.java, `object`, "name", parcel.readString())
                InjectionUtil.setField(User::class.java, `object`, "company", parcel.readString())
                InjectionUtil.setField(User::class.java, `object`, "id", parcel.readLong())
                InjectionUtil.setField(User::class.java, `object`, "accessToken", parcel.readString())
                InjectionUtil.setField(User::class.java, `object`, "email", parcel.readString())
            }
            return `object`

        }

    }
}
