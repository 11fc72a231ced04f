/*
 * Builds each code list once, when the class initializes, as a public static final DirectoryList
 * of key and name entries, kept in the order a combo or check group shows them. Keys written as
 * numbers are boxed to Integer. valutTypes, valutProcessingPayprocmoduleTypes, kbkeyContext,
 * verificationTypes, notesDialogType, notesDialogMessageType and notesActivateTrigger use String
 * keys instead. getByKey and the converters match by MyKeyValue.equals on the key alone, so a
 * model value finds its entry only when its type matches the list's keys: Integer 1 never matches
 * valutTypes' "1". Keys are not positions, and many lists start at 1 or skip numbers.
 */
package su.obvaza.yuki.directory;

/**
 * Fixed lists of the cash's codes with their names (combo boxes, bit check groups, table columns).
 * Lists of bits (modes, flags) have the bit index as key.
 */
public final class Directory {

    /**
     * Only the static lists are used, and no instance is made.
     */
    private Directory() {
    }

    /**
     * Reads its arguments as key, name pairs: list(0, "Нет", 1, "Да") adds (0, Нет) and then (1,
     * Да). An odd argument count makes keysAndValues[i + 1] throw ArrayIndexOutOfBoundsException.
     * A name that is not a String throws ClassCastException. Either one fails the class's static
     * initialization with ExceptionInInitializerError.
     */
    private static DirectoryList list(Object... keysAndValues) {
        DirectoryList list = new DirectoryList();
        // Steps by two so that i always lands on a key and i + 1 on its name.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Duplicate keys are not rejected, and getByKey would return the first of them.
            list.add(keysAndValues[i], (String) keysAndValues[i + 1]);
        }
        return list;
    }

    /**
     * Keys 0 and 1 in order, so here each key equals its position.
     */
    public static final DirectoryList yesNo = list(0, "Нет", 1, "Да");
    /**
     * Keys 0 to 2 in order, each equal to its position.
     */
    public static final DirectoryList sexInt = list(0, "Не указан", 1, "Мужской", 2, "Женский");
    /**
     * Keys start at 1, so a stored 0 matches no day and DirectoryList.getDisplayValue shows the
     * bare "0".
     */
    public static final DirectoryList days = list(1, "Понедельник", 2, "Вторник", 3, "Среда", 4, "Четверг",
            5, "Пятница", 6, "Суббота", 7, "Воскресенье");

    // goods
    public static final DirectoryList tmctype = list(0, "Обычный товар", 1, "Алкоголь", 2, "Табак", 3, "Обувь",
            4, "Лекарства", 5, "Одежда", 6, "Шины", 7, "Духи", 8, "Фототовары", 9, "Молочная продукция", 10, "Вода",
            11, "Пиво разливное", 12, "Прочая маркированная продукция");
    public static final DirectoryList tmcOwnerType = list(0, "Собственный товар", 1, "Комиссионный товар", 2, "Агентский товар");
    public static final DirectoryList tmcTaraMode = list(0, "Не используется", 1, "Тара обязательна", 2, "Тара по выбору");
    public static final DirectoryList tmcBcodeModes = list(0, "Ввод сканером", 1, "Ввод с клавиатуры", 2, "Выбор из списка",
            3, "Ввод кода товара", 4, "Ввод по горячей клавише");
    public static final DirectoryList tmcDeptModes = list(0, "Отдел из товара", 1, "Запрос отдела", 2, "Запрет смены отдела");
    /**
     * A bit list of eleven entries keyed 0 to 10. Key 10 is the bit of weight 1 << 10 = 1024, so
     * these flags do not fit in one byte.
     */
    public static final DirectoryList tmcOpModes = list(0, "Запрет продажи", 1, "Запрет возврата", 2, "Запрет сторно",
            3, "Запрет скидок", 4, "Запрет надбавок", 5, "Запрет дробного количества", 6, "Весовой товар",
            7, "Запрос серийного номера", 8, "Подакцизный товар", 9, "Запрет продажи без марки", 10, "Услуга");
    public static final DirectoryList tmcPriceModes = list(0, "Продажа по нулевой цене", 1, "Ввод цены вручную",
            2, "Запрет изменения цены", 3, "Цена из штрих-кода", 4, "Запрос цены при продаже");
    /**
     * Key 4 here and key 0 of tmcOstatModes have the same name, but they are bits of different
     * lists. A key has meaning only within its own list.
     */
    public static final DirectoryList tmcQuantModes = list(0, "Ввод количества вручную", 1, "Количество с весов",
            2, "Количество из штрих-кода", 3, "Запрет изменения количества", 4, "Контроль остатка");
    public static final DirectoryList tmcOstatModes = list(0, "Контроль остатка", 1, "Запрет продажи при нулевом остатке",
            2, "Уменьшать остаток при продаже");
    public static final DirectoryList loyaltyModes = list(0, "Запрет начисления бонусов", 1, "Запрет оплаты бонусами",
            2, "Запрет скидок по картам");
    public static final DirectoryList dept1Modes = list(0, "Запрет продажи", 1, "Запрет возврата", 2, "Запрет скидок",
            3, "Запрет надбавок", 4, "Ввод цены вручную");
    public static final DirectoryList dept2Modes = list(0, "Запрет дробного количества", 1, "Весовой отдел",
            2, "Отдельный чек", 3, "Печать в отдельный документ");
    /**
     * Keys jump in groups (0, 10 to 12, 20 to 22, up to 70 to 73, then 255), so a key is not a
     * position. 255 is the twentieth and last entry, and selection must go by key.
     */
    public static final DirectoryList frunit = list(0, "Штука", 10, "Грамм", 11, "Килограмм", 12, "Тонна",
            20, "Сантиметр", 21, "Дециметр", 22, "Метр", 30, "Квадратный сантиметр", 31, "Квадратный дециметр",
            32, "Квадратный метр", 40, "Миллилитр", 41, "Литр", 42, "Кубический метр", 50, "Киловатт час",
            51, "Гигакалория", 70, "Сутки", 71, "Час", 72, "Минута", 73, "Секунда", 255, "Прочие единицы");
    /**
     * Keys 1 to 13 with no 0. agentPaymentobjects reuses keys 1, 3, 4, 10 and 11 with the same
     * names, so a value picked there also shows correctly here.
     */
    public static final DirectoryList paymentobjectTypes = list(1, "Товар", 2, "Подакцизный товар", 3, "Работа",
            4, "Услуга", 5, "Ставка азартной игры", 6, "Выигрыш азартной игры", 7, "Лотерейный билет",
            8, "Выигрыш лотереи", 9, "Результат интеллектуальной деятельности", 10, "Платеж", 11, "Агентское вознаграждение",
            12, "Составной предмет расчета", 13, "Иной предмет расчета");
    public static final DirectoryList doctypePrices = list(0, "Переоценка", 1, "Временная переоценка", 2, "Акционная цена");
    /** Position + 1 is the key: CatalogattributeEditPanel shows the alcohol panel for 1, the age panel for 2 and 5. */
    public static final DirectoryList catalogAttributes = list(1, "Алкогольная продукция", 2, "Возрастное ограничение",
            3, "Маркированная продукция", 4, "Крепость", 5, "Табачная продукция");
    public static final DirectoryList egaistype = list(0, "Не ЕГАИС", 1, "Крепкий алкоголь", 2, "Пиво", 3, "Пиво разливное");
    public static final DirectoryList trIdTypes = list(0, "Товар", 1, "Штрих-код", 2, "Каталог", 3, "Многоуровневый каталог");
    public static final DirectoryList medicineOptions = list(0, "Рецептурный препарат", 1, "Наркотический препарат",
            2, "Психотропный препарат", 3, "Жизненно необходимый препарат");
    public static final DirectoryList kitType = list(0, "Обычный комплект", 1, "Комплект с выбором", 2, "Комплект-набор");

    // currencies
    public static final DirectoryList valutTypes = list("1", "Наличные", "2", "Банковская карта", "3", "Кредит",
            "4", "Подарочный сертификат", "5", "Бонусы", "6", "Прочее", "7", "Внешний процессинг", "8", "Оплата по QR-коду");
    /** ValutBasicEditPanel shows the processing panel for the third entry, and for a saved operation 10. */
    public static final DirectoryList valutOpertaion = list(0, "Наличные", 1, "Банковская карта", 10, "Прочий процессинг");
    public static final DirectoryList valutRounds = list(0, "Без округления", 1, "Математическое", 2, "В большую сторону",
            3, "В меньшую сторону");
    /**
     * Keys are decimal exponents, shown as the power of ten they give: -2 shows "0.01" (10^-2), 0
     * shows "1" and 2 shows "100". This is the only list here with negative keys.
     */
    public static final DirectoryList valutDescpoints = list(-2, "0.01", -1, "0.1", 0, "1", 1, "10", 2, "100");
    public static final DirectoryList valutModes = list(0, "Разрешена сдача", 1, "Запрет оплаты при возврате",
            2, "Запрос суммы", 3, "Открывать денежный ящик", 4, "Печать слипа");
    public static final DirectoryList valutStats = list(0, "Учитывать в выручке", 1, "Учитывать в отчете",
            2, "Разрешена инкассация", 3, "Разрешено внесение");
    /** ValutOtherProcessingEditPanel asks a directory for libProcessingInpas and libProcessingArcusMultimerchant. */
    public static final DirectoryList valutProcessingPayprocmoduleTypes = list("libProcessingSberbank", "Сбербанк",
            "libProcessingInpas", "Инпас", "libProcessingArcus", "Аркус", "libProcessingArcusMultimerchant", "Аркус (юр.лица)");

    // keyboard, actions
    public static final DirectoryList kbkeyContext = list("allcontext", "Все контексты", "menu", "Меню",
            "document_open", "Документ открыт", "document_closed", "Документ закрыт", "payment", "Оплата",
            "input", "Ввод данных", "service", "Сервисный режим");
    /**
     * Keyed by Integer 0 to 6, while kbkeyContext uses String keys and orders its names
     * differently, so a value from one list finds nothing in the other.
     */
    public static final DirectoryList actionpanelContext = list(0, "Документ закрыт", 1, "Документ открыт",
            2, "Ввод количества", 3, "Оплата", 4, "Сервисный режим", 5, "Меню", 6, "Все контексты");
    /** 255 (any document) is what RolecommandEditPanel gives a new role command. */
    public static final DirectoryList documentRoleAction = list(1, "Продажа", 2, "Возврат", 3, "Внесение", 4, "Выемка",
            5, "Отчет", 6, "Аннулирование", 25, "Возврат по документу", 255, "Все документы");

    // discounts and cards
    public static final DirectoryList buttonRateTypes = list(0, "Скидка", 1, "Надбавка");
    /**
     * Here 0 is the position and 1 the document, the reverse of discItemIsPositionDiscount and
     * bonusItemIsPositionBonus.
     */
    public static final DirectoryList buttonRateObjects = list(0, "На позицию", 1, "На документ");
    /** What DiscountAutoEditPanel and DiscountFixedEditPanel write (radio buttons 1 and 2). */
    public static final DirectoryList discountsFixedDiscType = list(1, "Скидка", 2, "Надбавка");
    public static final DirectoryList discountsFixedDiscMode = list(1, "Процентная", 2, "Суммовая");
    /** KitdiscEditPanel starts a kit discount, as the other discounts, at 1 (Скидка, Процентная). */
    public static final DirectoryList disctypeKitdisc = list(1, "Скидка", 2, "Надбавка");
    /**
     * Adds key 3, "Цена", to the percent and amount kinds, which discountsFixedDiscMode lacks.
     */
    public static final DirectoryList disckindKitdisc = list(1, "Процентная", 2, "Суммовая", 3, "Цена");
    /**
     * disccardCardMode, discardBasicDiscType and cardMode hold the same keys and names. Each is a
     * separate list object, so editing one leaves the others unchanged.
     */
    public static final DirectoryList disccardCardMode = list(0, "Дисконтная", 1, "Бонусная", 2, "Подарочная");
    public static final DirectoryList discardBasicDiscType = list(0, "Дисконтная", 1, "Бонусная", 2, "Подарочная");
    public static final DirectoryList searchruleMode = list(0, "По номеру карты", 1, "По маске", 2, "По диапазону");
    /**
     * Сканер is 0 here, while inputsourceMode puts "Любой" at 0 and moves Сканер to 1.
     */
    public static final DirectoryList cardgroupInputMask = list(0, "Сканер", 1, "Клавиатура", 2, "Магнитный ридер",
            3, "Бесконтактный ридер");
    public static final DirectoryList inputsourceMode = list(0, "Любой", 1, "Сканер", 2, "Клавиатура", 3, "Магнитный ридер");
    /** VerificationEditPanel gives a new verification the type "AUTO". */
    public static final DirectoryList verificationTypes = list("AUTO", "Автоматическая", "MANUAL", "Ручная");
    public static final DirectoryList verificationAttrubuteTypes = list(0, "Строка", 1, "Число", 2, "Дата");
    public static final DirectoryList cardMode = list(0, "Дисконтная", 1, "Бонусная", 2, "Подарочная");
    public static final DirectoryList cardStatus = list(0, "Активна", 1, "Заблокирована", 2, "Не активирована");
    /** AgentEditPanel asks the operator's name, INN and address for the first type only (0), and not for the other two. */
    public static final DirectoryList agentTypes = list(0, "Банковский платежный агент (субагент)",
            1, "Платежный агент (субагент)", 2, "Поверенный, комиссионер, агент");
    public static final DirectoryList agentPaymentobjects = list(1, "Товар", 3, "Работа", 4, "Услуга", 10, "Платеж",
            11, "Агентское вознаграждение");

    // documents
    public static final DirectoryList documentClosed = list(0, "Открыт", 1, "Закрыт", 2, "Аннулирован", 3, "Отложен");
    public static final DirectoryList documentMoneyOutType = list(0, "Выемка", 1, "Инкассация");
    public static final DirectoryList c_linkStatus = list(0, "Не отправлен", 1, "Отправлен", 2, "Ошибка отправки");
    public static final DirectoryList posType = list(0, "Фискальная касса", 1, "Нефискальная касса", 2, "Киоск самообслуживания");
    /**
     * Keys are 50 to 53, then 58 and 59. A stored 54 to 57 matches nothing and shows as its bare
     * number.
     */
    public static final DirectoryList goodsItemOpCode = list(50, "Продажа", 51, "Возврат", 52, "Сторно продажи",
            53, "Сторно возврата", 58, "Аннулирование продажи", 59, "Аннулирование возврата");
    public static final DirectoryList goodsItemBCodeMode = list(0, "Сканер", 1, "Клавиатура", 2, "Выбор из списка",
            3, "Код товара", 4, "Горячая клавиша");
    public static final DirectoryList goodsItemBQuantMode = list(0, "По умолчанию", 1, "Клавиатура", 2, "Весы", 3, "Штрих-код");
    public static final DirectoryList goodsItemTaraMode = list(0, "Без тары", 1, "С тарой");
    /**
     * Same keys and names as yesNo, but as a separate list.
     */
    public static final DirectoryList reverseOperation = list(0, "Нет", 1, "Да");
    /**
     * Keys 70 to 76 with no 73.
     */
    public static final DirectoryList moneyOpCode = list(70, "Оплата", 71, "Возврат оплаты", 72, "Сторно оплаты",
            74, "Внесение", 75, "Выемка", 76, "Сдача");
    public static final DirectoryList moneyValutOperation = list(0, "Оплата", 1, "Возврат", 2, "Обмен");
    /**
     * Keys 1 to 7 with no 0, so a stored 0 shows as "0".
     */
    public static final DirectoryList moneyPaymentMethod = list(1, "Предоплата 100%", 2, "Предоплата", 3, "Аванс",
            4, "Полный расчет", 5, "Частичный расчет и кредит", 6, "Передача в кредит", 7, "Оплата кредита");
    /**
     * Скидка is 0 here but 1 in discountsFixedDiscType and disctypeKitdisc, so keys from these
     * lists must not be mixed.
     */
    public static final DirectoryList discItemDiscType = list(0, "Скидка", 1, "Надбавка");
    /**
     * The same three names as disckindKitdisc, shifted down by one: Цена is 2 here and 3 there.
     */
    public static final DirectoryList discItemDiscMode = list(0, "Процентная", 1, "Суммовая", 2, "Цена");
    public static final DirectoryList discItemIsPositionDiscount = list(0, "На документ", 1, "На позицию");
    public static final DirectoryList bonusOpCode = list(0, "Начисление", 1, "Списание", 2, "Возврат начисления",
            3, "Возврат списания");
    public static final DirectoryList bonusItemIsPositionBonus = list(0, "На документ", 1, "На позицию");

    // notes (dialogs of the cash)
    /** The dialog types (DialogParamContainer) with the names NotesBasicEditPanel switches its option panels on. */
    public static final DirectoryList notesDialogType = list("dialogMessage", "Сообщение",
            "showTextInfo", "Форма с выводом текста", "dialogChoice", "Диалог с выбором 'Да/Нет'",
            "dialogInputText", "Диалог с вводом данных", "dialogMultiChoice", "Выбор из нескольких вариантов",
            "dialogSimpleChoice", "Выбор из нескольких вариантов с пояснениями",
            "dialogChoiceList", "Диалог выбора. Табличное представление",
            "dialogInputMultiText", "Диалог с многострочным вводом данных",
            "executable", "Вызов скрипта", "commandLine", "Вызов командной строки");
    /**
     * String keys. A stored type missing from the list shows as its own text.
     */
    public static final DirectoryList notesDialogMessageType = list("info", "Информация", "warning", "Предупреждение",
            "error", "Ошибка", "question", "Вопрос");
    public static final DirectoryList notesDialogTemplateSaveResultToObj = list(0, "Не сохранять", 1, "В документ",
            2, "В позицию документа", 3, "В карту");
    /** The field types DialogInputMultiTextFieldEditDialog writes; it preselects the second entry, "Строка". */
    public static final DirectoryList notesDialogInputMultiTextFieldType = list(2, "Значение из списка", 10, "Строка",
            14, "Дата", 16, "Дата и время");
    /** NotesActivateEditPanel shows the result choice for "after", named "После выполнения команды". */
    public static final DirectoryList notesActivateTrigger = list("before", "Перед выполнением команды",
            "after", "После выполнения команды");
    /**
     * Оплата is 2 here but 3 in actionpanelContext, and Все контексты is 3 here but 6 there.
     */
    public static final DirectoryList notesActivateContext = list(0, "Документ закрыт", 1, "Документ открыт", 2, "Оплата",
            3, "Все контексты");
    public static final DirectoryList notesActivateByCommandResult = list(0, "Всегда", 1, "При успешном выполнении",
            2, "При ошибке");
    public static final DirectoryList noteItemTriggerType = list(0, "По действию", 1, "При добавлении позиции",
            2, "При добавлении позиции из каталога");
    /**
     * Клавиатура is 0 and Сканер is 1 here, the reverse of cardgroupInputMask.
     */
    public static final DirectoryList noteAllowDevices = list(0, "Клавиатура", 1, "Сканер", 2, "Магнитный ридер",
            3, "Бесконтактный ридер");
}
