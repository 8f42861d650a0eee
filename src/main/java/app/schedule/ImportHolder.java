package app.schedule;

/**
 * Read by ImportCourseHandler: the import action whose viewModel and context it uses.
 */
public final class ImportHolder {
    public final ImportClassAction owner;

    public ImportHolder(ImportClassAction owner) {
        this.owner = owner;
    }
}
