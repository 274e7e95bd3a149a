package unnamed;

/**
 * Columns of a page row as DocsDetailViewFragment reads them: 1 title, 2 content path (the asset
 * URL of the page's file), 3 section, 4 type.
 */
public interface PagesQuery {
	String[] PROJECTION = {"_id", "title", "viewSource", "section", "type"};
}
