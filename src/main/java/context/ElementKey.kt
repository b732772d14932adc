package context

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext

/**
 * Polymorphic key of a context element: an element of type E is also found under its base key,
 * [safeCast] telling which elements under the base key are E.
 */
open class ElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    safeCast: (element: CoroutineContext.Element) -> E?
) : AbstractCoroutineContextKey<B, E>(baseKey, safeCast)
