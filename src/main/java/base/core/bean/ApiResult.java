package base.core.bean;

/** The envelope every API answer comes in. */
public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;
}
