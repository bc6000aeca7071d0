/*
 * Shared single instance whose a(Object) casts its argument to String and returns, boxed, whether
 * ValidationUtils.isPhoneValid accepts it; ProfileActivity registers it on the phone input.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.util.ValidationUtils;

import kotlin.c.b.g;

final class PhoneValidator extends g implements kotlin.c.a.a_2 {
    public static final PhoneValidator INSTANCE;

    PhoneValidator() {
        super(1);
    }

    @Override
    public Object a(Object value) {
        return isValid((String) value);
    }

    public final boolean isValid(String it) {
        return ValidationUtils.isPhoneValid(it);
    }

    static {
        INSTANCE = new PhoneValidator();
    }
}
