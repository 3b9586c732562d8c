// Stand-in for the JSON library's value adapter: reads one value from a token reader.
package json;

import stream.TokenReader;

public abstract class ValueAdapter<T> {
    public abstract T read(TokenReader reader);
}
