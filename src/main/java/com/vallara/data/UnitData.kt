/*
 * Describes a unit as three non-null strings with data-class value equality.
 */
package com.vallara.data

data class UnitData(
    val _Name: String,
    val _Unit_Id: String,
    val _unitcode: String
)
