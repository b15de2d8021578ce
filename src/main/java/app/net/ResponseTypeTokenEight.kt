/*
 * Captures ModelInstagramResponse as a generic type token for Gson deserialization.
 */
package app.net

import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

class ResponseTypeTokenEight : TypeToken<ModelInstagramResponse>()
