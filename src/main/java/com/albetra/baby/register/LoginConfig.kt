/*
 * Serializable options for LoginActivity; isFirstIn shows the skip-login link.
 */
package com.albetra.baby.register

import java.io.Serializable

class LoginConfig : Serializable {
    var isFirstIn = false
}
