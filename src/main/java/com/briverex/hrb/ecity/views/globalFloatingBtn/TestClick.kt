/*
 * Marks functions, kept at runtime so reflection can find it.
 */
package com.briverex.hrb.ecity.views.globalFloatingBtn

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class TestClick
