/*
 * Shared single instance whose invoke(Object) casts its argument to String and returns, boxed,
 * whether ValidationUtils.isNameValid accepts it, the same rule as for names; it is registered on
 * the company input.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.util.ValidationUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class CompanyValidator extends Lambda implements Function1 {
    public static final CompanyValidator INSTANCE;

    CompanyValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return isValid((String) value);
    }

    public final boolean isValid(String it) {
        return ValidationUtils.isNameValid(it);
    }

    static {
        INSTANCE = new CompanyValidator();
    }
}
