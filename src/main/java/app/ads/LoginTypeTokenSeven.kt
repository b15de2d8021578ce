/*
 * Captures ModelInstaWithLogin as a generic type token for Gson deserialization.
 */
package app.ads

import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin
import com.google.gson.reflect.TypeToken

class LoginTypeTokenSeven : TypeToken<ModelInstaWithLogin>()
