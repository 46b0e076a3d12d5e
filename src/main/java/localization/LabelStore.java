package localization;

import java.util.List;

import model.AppTexts;

/** The app's texts by key, as the tile and the limiter read them. */
public interface LabelStore extends i18n.Translations {
    static LabelStore fromList(List list) {
        return new AppTexts(list);
    }
}
