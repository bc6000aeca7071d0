/*
 * Shared single instance whose a(Object) casts its argument to String and returns, boxed, whether
 * ValidationUtils.isNameValid accepts it, the same rule as for names; it is registered on the
 * surname input.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.util.ValidationUtils;

import kotlin.c.b.g;

final class SurnameValidator extends g implements kotlin.c.a.a_2 {
    public static final SurnameValidator INSTANCE;

    SurnameValidator() {
        super(1);
    }

    @Override
    public Object a(Object value) {
        return isValid((String) value);
    }

    public final boolean isValid(String it) {
        return ValidationUtils.isNameValid(it);
    }

    static {
        INSTANCE = new SurnameValidator();
    }
}
