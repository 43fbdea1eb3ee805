/*
 * Adapts a Predicate to java.io.FileFilter for File.listFiles; a null predicate accepts every
 * file, and otherwise test() decides.
 */
package ab.screenrecorder.storage;

import java.util.function.Predicate;

import java.io.File;
import java.io.FileFilter;

final class PredicateFileFilter implements FileFilter {

    private final Predicate predicate;

    PredicateFileFilter(final Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean accept(final File file) {
        return predicate == null || predicate.test(file);
    }
}
