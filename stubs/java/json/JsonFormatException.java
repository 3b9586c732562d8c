// Stand-in for the JSON library's exception for a value of the wrong type.
package json;

public class JsonFormatException extends RuntimeException {
    public JsonFormatException(String message) {
        super(message);
    }
}
