/*
 * Declares an empty class with no members or behavior.
 */
package com.ixravo.tv.model

 class ApiResponseExternalSyntheticBackport0
