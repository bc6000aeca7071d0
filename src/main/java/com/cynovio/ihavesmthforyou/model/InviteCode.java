/*
 * Immutable holder for one invite code string, which Gson reads and writes under the JSON key
 * "invite_code"; equals and hashCode depend only on that string.
 */
package com.cynovio.ihavesmthforyou.model;

import com.google.gson.annotations.SerializedName;

public final class InviteCode {
    @SerializedName("invite_code")
    private final String inviteCode;

    public InviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Delegates to the one-argument constructor; Gson can call this no-argument form when it
     * builds an instance from JSON.
     */
    public InviteCode() {
        this("");
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InviteCode) {
                InviteCode other = (InviteCode) o;
                // Null-safe comparison: two null codes count as equal.
                if (inviteCode == null ? other.inviteCode == null : inviteCode.equals(other.inviteCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return inviteCode != null ? inviteCode.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "InviteCode(inviteCode=" + inviteCode + ")";
    }
}
