/*
 * Pairs an integer view type with an optional payload that defaults to null.
 */
package com.albetra.ui.recyclerview.bean

class MultiItem<T>(var multiType: Int, var data: T? = null)
