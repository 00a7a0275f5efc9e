package common.outline.inline.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StringConcat {

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
