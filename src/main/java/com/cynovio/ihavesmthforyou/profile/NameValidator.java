/*
 * Shared single instance whose invoke(Object) casts its argument to String and returns, boxed,
 * whether ValidationUtils.isNameValid accepts it; ProfileActivity registers it on the name input.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.util.ValidationUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class NameValidator extends Lambda implements Function1 {
    public static final NameValidator INSTANCE;

    NameValidator() {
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
        INSTANCE = new NameValidator();
    }
}
