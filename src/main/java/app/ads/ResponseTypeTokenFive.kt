/*
 * Captures ModelInstagramResponse as a generic type token for Gson deserialization.
 */
package app.ads

import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

class ResponseTypeTokenFive : TypeToken<ModelInstagramResponse>()
