/*
 * Captures ModelInstaWithLogin as a generic type token for Gson deserialization.
 */
package app.download

import com.androoapps.snaploder.models.instawithlogin.ModelInstaWithLogin
import com.google.gson.reflect.TypeToken

class LoginTypeTokenOne : TypeToken<ModelInstaWithLogin>()
