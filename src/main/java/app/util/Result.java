/*
 * Mutable outcome holder: succeed and fail each clear the other field, so at most one of value and
 * error is set, and both return this for chaining. clear resets them but leaves code unchanged,
 * and succeed(null) leaves hasValue false.
 */
package app.util;

public class Result<T> {

    public T value = null;
    public Exception error = null;
    public int code = 0;

    public T getValue(){
        return value;
    }

    public Exception getError(){
        return error;
    }

    public int getCode(){
        return code;
    }

    public boolean hasError(){
        return error != null;
    }

    public boolean hasValue(){
        return value != null;
    }

    public Result<T> clear(){
        value = null;
        error = null;
        return this;
    }

    public Result<T> succeed(T value){
        this.value = value;
        this.error = null;
        return this;
    }

    public Result<T> fail(Exception error){
        this.error = error;
        this.value = null;
        return this;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
