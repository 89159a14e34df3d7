/*
 * Holds one attendance record as an immutable value, mixing typed string and int fields with
 * fields typed as non-null Any.
 */
package com.vallara.data

data class LocationData(
    val _AttenId: Int,
    val _AttenImagePath: Any,
    val _AttenLocation: String,
    val _AttenMarkedBy: Int,
    val _AttenRemark: Any,
    val _Atteninpic: Any,
    val _EmpId: Int,
    val _Empname: Any,
    val _Inoutflag: Int,
    val _Intime: Any,
    val _Latitude: String,
    val _Longitude: String,
    val _Outtime: Any,
    val _TDate: String
)
