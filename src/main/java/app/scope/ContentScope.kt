package app.scope

/**
 * The receiver of a screen's composable content (LegalDocumentsScreen).
 */
interface ContentScope
