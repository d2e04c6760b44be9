package de.cyrilin.app.guihelper.dialog;

/**
 * kapselt die strings die für einen dialog benötigt werden
 */
public class DialogData extends AnyDialogData {
}
