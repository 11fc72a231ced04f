package su.obvaza.cashserver.cashtree.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Категория магазинов (у неё только справочники, без документов).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category extends TreeNode {

	private static final long serialVersionUID = 1L;
}
