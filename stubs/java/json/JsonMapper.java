// Stand-in for the JSON library's mapper, which hands itself to adapter factories.
package json;

public class JsonMapper {
}
