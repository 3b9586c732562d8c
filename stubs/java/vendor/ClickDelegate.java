// Stand-in for the ads SDK's click delegate: it gives the click settings and takes each click.
package vendor;

public interface ClickDelegate {
    ClickSettings getSettings();

    void recordClick(String url, Object extras, int source);
}
