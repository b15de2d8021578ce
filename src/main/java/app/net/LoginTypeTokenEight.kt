/*
 * Captures ModelInstaWithLogin as a generic type token for Gson deserialization.
 */
package app.net

import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin
import com.google.gson.reflect.TypeToken

class LoginTypeTokenEight : TypeToken<ModelInstaWithLogin>()
