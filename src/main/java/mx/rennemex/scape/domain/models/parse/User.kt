/*
 * Exposes fields of the Parse "_User" class as typed read-only properties, each read from the
 * underlying ParseUser by key on every access, with the email reported as the username.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseUser
import java.util.Date
import java.util.Locale

@ParseClassName("_User")
class User : ParseUser() {
  val name: String
    get() = getString("name")

  val lastname: String
    get() = getString("lastname")

  /**
   * For example, name "Ana" and lastname "lopez" give "Ana L.".
   */
  val fullname: String
    get() = "${this.name} ${this.lastname.uppercase(Locale.getDefault())[0]}."

  val unmaskedName: String
    get() = "${this.name} ${this.lastname}"

  val gender: String
    get() = getString("gender")

  val phone: String
    get() = getString("phone")

  // The e-mail address is the username
  override fun getEmail(): String = username

  val birthday: Date
    get() = getDate("birth")
}
