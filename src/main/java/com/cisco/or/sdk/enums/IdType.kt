/*
 * Its name, EMAIL or PHONE, is sent as the request's idType field.
 */
package com.cisco.or.sdk.enums

/**
 * The kind of id a user is associated by.
 */
enum class IdType {
    EMAIL,
    PHONE
}
