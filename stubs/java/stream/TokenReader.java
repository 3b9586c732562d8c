// Stand-in for the JSON library's token reader, passed through to adapters.
package stream;

public class TokenReader {
}
