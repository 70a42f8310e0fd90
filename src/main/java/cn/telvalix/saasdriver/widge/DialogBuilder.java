/*
 * A chained builder for an AlertDialog with a title, message, negative and positive button.
 * Setters store values and return the builder, and nothing is used until build(), which creates
 * and shows the dialog in one step. The negative button has no listener, so it only closes the
 * dialog. The positive button closes it and then calls the commit listener if one is set.
 */
package cn.telvalix.saasdriver.widge;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirmation dialog: a title, a message, a cancel ("delete") button that only closes it and a
 * commit button that closes it and runs the commit listener.
 */
public class DialogBuilder {

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String deleteDes;
        private String commitDes;
        /**
         * Defaults to true, so back and outside taps close the dialog unless isCancle(false) is
         * called.
         */
        private boolean cancelable = true;
        private ICommitListener commitListener;

        public interface ICommitListener {
            void commit();
        }

        /**
         * The dialog is created on this context; showing an AlertDialog needs one with a window,
         * usually an Activity.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDeleteDes(String deleteDes) {
            this.deleteDes = deleteDes;
            return this;
        }

        public Builder setCommitDes(String commitDes) {
            this.commitDes = commitDes;
            return this;
        }

        /** Whether back / a touch outside closes the dialog. */
        public Builder isCancle(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCommitListener(ICommitListener commitListener) {
            this.commitListener = commitListener;
            return this;
        }

        /** Builds and shows the dialog. */
        public AlertDialog build() {
            // Fields are read only here, so setters called after build() have no effect on the
            // shown dialog.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setNegativeButton(deleteDes, null)
                    .setPositiveButton(commitDes, (d, which) -> {
                        // Checked at click time, so a confirm button without a listener just
                        // closes the dialog.
                        if (commitListener != null) {
                            commitListener.commit();
                        }
                    })
                    .create();
            // Shown before returning, so callers must not call show() again; the returned dialog
            // lets them dismiss it.
            dialog.show();
            return dialog;
        }
    }
}
