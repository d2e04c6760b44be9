/*
 * Mutable event, filled through setters, that carries an object, the kind of edit to apply to it,
 * an optional commit callback and a flag for refreshing views.
 */
package de.tormetix.android.utils.eventbus.events;

public class DatabaseObjectEvent implements IEventMarker {

	private Object databaseObject;
	/**
	 * Defaults to true, so views update unless a sender calls setUpdateViews(false).
	 */
	private boolean isUpdateViews = true;

	/**
	 * Callback a sender can attach; onTransactionCommitted receives the object that was handled.
	 */
	public interface DatabaseCallBackObject {
		public void onTransactionCommitted(Object transactionedObject);
	}

	public enum EditType {
		CREATE, MODIFY, DELETE, INSERT_OR_REPLACE;
	}

	/**
	 * Stays null until setEditType is called; no default is applied.
	 */
	private EditType editType;
	private DatabaseCallBackObject callbackObject;

	public Object getDatabaseObject() {
		return databaseObject;
	}

	public void setDatabaseObject(Object databaseObject) {
		this.databaseObject = databaseObject;
	}

	public EditType getEditType() {
		return editType;
	}

	public void setEditType(EditType editType) {
		this.editType = editType;
	}

	public DatabaseCallBackObject getCallbackObject() {
		return callbackObject;
	}

	public void setCallbackObject(DatabaseCallBackObject callbackObject) {
		this.callbackObject = callbackObject;
	}

	public boolean isUpdateViews() {
		return isUpdateViews;
	}

	public void setUpdateViews(boolean isUpdateViews) {
		this.isUpdateViews = isUpdateViews;
	}
}
