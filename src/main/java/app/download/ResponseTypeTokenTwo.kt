package app.download

import com.androoapps.snaploder.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

/**
 * Captures ModelInstagramResponse as a generic type token for Gson deserialization.
 */
class ResponseTypeTokenTwo : TypeToken<ModelInstagramResponse>()
