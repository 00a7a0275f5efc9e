/*
 * Generic over the payload type, so each call names its own T.
 */
package base.core.bean;

/** The envelope every API answer comes in; the app reads only its data. */
public class ApiResult<T> {
    public T data;
}
