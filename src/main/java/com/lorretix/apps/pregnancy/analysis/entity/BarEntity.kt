/*
 * Value object pairing a label with a number; equality and hashing both use the two fields.
 */
package com.lorretix.apps.pregnancy.analysis.entity

/**
 * @description [label] 标签，[value] 数值
 */
class BarEntity constructor() {
    private var label: String = ""
    private var value: Float = 0f
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarEntity) return false

        if (label != other.label) return false
        // compareTo counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal objects hash alike.
        if (value.compareTo(other.value) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "BarEn(label=$label, value=$value)"
    }
}
