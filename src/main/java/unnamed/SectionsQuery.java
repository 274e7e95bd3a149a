package unnamed;

/**
 * Columns of a listed page: 1 page id, 2 title.
 */
public interface SectionsQuery {
	String[] PROJECTION = {"_id", "id", "title"};
}
