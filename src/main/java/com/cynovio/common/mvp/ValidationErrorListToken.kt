/*
 * Captures the generic list type Gson needs to parse field-error arrays.
 */
package com.cynovio.common.mvp

import com.cynovio.common.data.retrofit.ApiService
import com.google.gson.reflect.TypeToken

class ValidationErrorListToken : TypeToken<List<ApiService.ErrorResponse.FieldError>>()
