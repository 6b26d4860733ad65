package tts.project.zbaz.ui.fragment.market;

/**
 * Named by the goods picker's unused dialogFragment field; nothing uses it.
 */
public class ERROEDialogFragment {
}
