/*
 * Declares an empty final class with no fields and no methods to call.
 */
package com.prirero.android.domain.db.dto;

public final class DbDtoHelper {
}
