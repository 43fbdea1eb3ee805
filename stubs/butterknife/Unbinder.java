// Stand-in for ButterKnife Unbinder: what ButterKnife.bind returns; several of the tree's *_ViewBinding classes have no unbind(), so it defaults to nothing to clear.
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
    };

    default void unbind() {
    }
}
