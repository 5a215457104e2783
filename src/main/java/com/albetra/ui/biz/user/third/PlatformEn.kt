/*
 * Holds one user's profile and token strings as a serializable data class, so the whole record can
 * travel as a single value.
 */
package com.albetra.ui.biz.user.third

import java.io.Serializable

data class PlatformEn(var token: String,
                      var userId: String,
                      var userName: String,
                      var userIcon: String,
                      var platformNname: String,
                      var userGender: String,
                      var tokenSecret: String,
                      var extra: String) : Serializable
