// Stand-in for the ads SDK's source value (only its type is used).
package vendor;

public class Source {
}
