-- Schema of the cash database `dictionaries` (Artix Admin), MariaDB/MySQL.
-- Generated from the JPA annotations of ru.selnedor.cashadmin.domain (Hibernate SchemaExport,
-- MySQL57Dialect), foreign keys left out. migrate_version holds the version the program reads.

create table `abnormalquantity` (
       `barcode` varchar(255) not null,
        `maxquant` decimal(19,2),
        `minquant` decimal(19,2),
        primary key (`barcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `accountmask` (
       `maskid` integer not null auto_increment,
        `mask` varchar(255),
        `providerid` integer,
        `transform` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`maskid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `accumulatesprices` (
       `code` integer not null,
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `actionpanel` (
       `actionpanelcode` integer not null,
        `columncount` integer,
        `context` integer,
        `page` integer,
        `rowcount` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`actionpanelcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `actionpanelitem` (
       `actionpanelitemcode` integer not null auto_increment,
        `actionpanelcode` integer,
        `color` varchar(255),
        `column` integer,
        `columnspan` integer,
        `name` varchar(255),
        `row` integer,
        `rowspan` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `cmactioncode` integer,
        primary key (`actionpanelitemcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `actionparameter` (
       `actionparametercode` integer not null auto_increment,
        `cmactioncode` integer,
        `parametername` varchar(255),
        `parameterorder` integer,
        `parametervalue` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`actionparametercode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `additionalcard` (
       `additionalnumber` varchar(255) not null,
        `isactive` bit,
        `idcard` integer,
        `idcardgroup` integer,
        `idclient` integer,
        primary key (`additionalnumber`)
    ) engine=InnoDB default charset=utf8mb4;

create table `agent` (
       `code` varchar(255) not null,
        `address` varchar(255),
        `inn` varchar(255),
        `name` varchar(255),
        `phone` varchar(255),
        `type` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `agerestrict` (
       `id` integer not null auto_increment,
        `age` integer,
        `alcoholpercent` decimal(19,2),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `aspectscheme` (
       `aspectschemecode` integer not null,
        `aspectschemename` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`aspectschemecode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `aspectvalueset` (
       `aspectvaluesetcode` integer not null,
        `name` varchar(255),
        `packingprice` decimal(19,2),
        `price` decimal(19,2),
        `remain` decimal(19,2),
        `remaindate` datetime(6),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `aspectschemecode` integer,
        primary key (`aspectvaluesetcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `barcodes` (
       `barcode` varchar(255) not null,
        `code` varchar(255),
        `cquant` decimal(19,2),
        `customsdeclarationnumber` varchar(255),
        `minprice` decimal(19,2),
        `minretailprice` decimal(19,2),
        `name` varchar(255),
        `ntin` varchar(255),
        `packagecode` varchar(255),
        `packingprice` decimal(19,2),
        `price` decimal(19,2),
        `quantdefault` decimal(19,2),
        `tmctype` integer,
        `trucode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `aspectvaluesetcode` integer,
        `measure` integer,
        `packingmeasure` integer,
        primary key (`barcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `button` (
       `code` integer not null,
        `maxratevalue` decimal(19,2),
        `minratevalue` decimal(19,2),
        `name` varchar(255),
        `rateobject` integer,
        `ratetype` integer,
        `ratevalue` decimal(19,2),
        `tag` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `campaign` (
       `campaignid` integer not null,
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`campaignid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `card` (
       `idcard` integer not null auto_increment,
        `number` varchar(255),
        primary key (`idcard`)
    ) engine=InnoDB default charset=utf8mb4;

create table `cardgroup` (
       `idcardgroup` integer not null,
        `additionalregistration` bit,
        `cardmode` integer,
        `discountvalue` decimal(19,2),
        `inputmask` integer,
        `lenbeg` integer,
        `lenend` integer,
        `name` varchar(255),
        `notaddemptycard` bit,
        `printinfo` bit,
        `regexpattern` varchar(255),
        `regexrule` varchar(255),
        `searchrule` integer,
        `showinfo` bit,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `userawdata` bit,
        `bonususecase` integer,
        `valutcode` integer,
        primary key (`idcardgroup`)
    ) engine=InnoDB default charset=utf8mb4;

create table `cardgroupverification` (
       `id` integer not null auto_increment,
        `extraverification` bit,
        `idcardgroup` integer,
        `idverification` integer,
        `inputsource` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `cashconfig` (
       `name` varchar(255) not null,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `value` varchar(255),
        primary key (`name`)
    ) engine=InnoDB default charset=utf8mb4;

create table `catalog` (
       `catalogid` varchar(255) not null,
        `catalogname` varchar(255),
        `image` varchar(255),
        `type` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`catalogid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `catalogattribute` (
       `id` integer not null auto_increment,
        `age` integer,
        `alcoholpercent` decimal(19,2),
        `attribute` integer,
        `catalogid` varchar(255),
        `egaistype` integer,
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `catalogrestrict` (
       `id` integer not null auto_increment,
        `catalogid` varchar(255),
        `deptcode` integer,
        `restrictid` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `category` (
       `categoryid` integer not null auto_increment,
        `agentcode` varchar(255),
        `categorycode` varchar(255),
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`categoryid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `certificate` (
       `code` integer not null,
        `maxsum` decimal(19,2),
        `minsum` decimal(19,2),
        `multiplesum` decimal(19,2),
        `name` varchar(255),
        `rangefrom` varchar(255),
        `rangeto` varchar(255),
        `regexpattern` varchar(255),
        `sum` decimal(19,2),
        `tmccode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `client` (
       `idclient` integer not null auto_increment,
        `name` varchar(255),
        primary key (`idclient`)
    ) engine=InnoDB default charset=utf8mb4;

create table `clientcardmask` (
       `clientcardmaskid` integer not null auto_increment,
        `agentcode` varchar(255),
        `mask` varchar(255),
        `transform` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`clientcardmaskid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `cmaction` (
       `cmactioncode` integer not null,
        `cmactionname` varchar(255),
        `commandcode` integer,
        `logmode` bit,
        `notshowinservicemenu` bit,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`cmactioncode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `cmevent` (
       `eventname` varchar(255) not null,
        `eventdescription` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `macrocode` integer,
        primary key (`eventname`)
    ) engine=InnoDB default charset=utf8mb4;

create table `command` (
       `commandcode` integer not null,
        `commandname` varchar(255),
        `description` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`commandcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `consultant` (
       `code` integer not null,
        `name` varchar(255),
        `password` varchar(255),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `country` (
       `code` integer not null,
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `defcode` (
       `defcodeid` integer not null auto_increment,
        `providerid` integer,
        `rangemax` varchar(255),
        `rangemin` varchar(255),
        `regionid` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`defcodeid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `dept` (
       `code` integer not null,
        `documentprefix` varchar(255),
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `idclient` integer,
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `disccard` (
       `cardnumber` varchar(255) not null,
        `allpositions` bit,
        `birthday` date,
        `bonussum` decimal(19,2),
        `cardmode` integer,
        `cardsum` decimal(19,2),
        `denycard` bit,
        `groupcode` integer,
        `ispaycard` bit,
        `name` varchar(255),
        `notaccumulate` bit,
        `positionmode` bit,
        `rcount` decimal(19,2),
        `rtext` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `acdiscaschemecode` integer,
        `discaschemecode` integer,
        primary key (`cardnumber`)
    ) engine=InnoDB default charset=utf8mb4;

create table `disccardaccumulate` (
       `id` integer not null auto_increment,
        `begrcount` decimal(19,2),
        `begsum` decimal(19,2),
        `disccode` integer,
        `discperc` decimal(19,2),
        `discschemecode` integer,
        `endrcount` decimal(19,2),
        `endsum` decimal(19,2),
        `isbegrcount` integer,
        `isbegsum` integer,
        `isendrcount` integer,
        `isendsum` integer,
        `name` varchar(255),
        `rtext` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `discountauto` (
       `id` integer not null auto_increment,
        `birthdaymode` bit,
        `cardgroupcode` integer,
        `catalogquantbeg` decimal(19,2),
        `catalogquantend` decimal(19,2),
        `catalogsumbeg` decimal(19,2),
        `catalogsumend` decimal(19,2),
        `datebeg` date,
        `dateend` date,
        `daysbeg` integer,
        `daysend` integer,
        `disccode` integer,
        `discmode` integer,
        `discsize` decimal(19,2),
        `disctype` integer,
        `name` varchar(255),
        `pricecode` integer,
        `quantbeg` decimal(19,2),
        `quantend` decimal(19,2),
        `rsummode` bit,
        `rtext` varchar(255),
        `schemecode` integer,
        `sumbeg` decimal(19,2),
        `sumend` decimal(19,2),
        `timebeg` time,
        `timeend` time,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `catalogid` varchar(255),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `discountfixed` (
       `disccode` integer not null,
        `cardonly` bit,
        `cardpref` varchar(255),
        `cardsumbeg` decimal(19,2),
        `cardsumend` decimal(19,2),
        `discmode` integer,
        `discsize` decimal(19,2),
        `disctype` integer,
        `name` varchar(255),
        `positionmode` bit,
        `receiptmode` bit,
        `rtext` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`disccode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `extendedparameter` (
       `extendedparameterid` integer not null auto_increment,
        `code` varchar(255),
        `mask` varchar(255),
        `name` varchar(255),
        `providerid` integer,
        `required` bit,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`extendedparameterid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `hierarchicalpicklist` (
       `code` varchar(255) not null,
        `image` varchar(255),
        `itemorder` integer,
        `name` varchar(255),
        `parent` varchar(255),
        `tmccode` varchar(255),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `hotkey` (
       `hotkeycode` integer not null,
        `bybarcode` bit,
        `hotkeyname` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`hotkeycode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `hotkeyinvent` (
       `id` integer not null auto_increment,
        `hotkeycode` integer,
        `hotkeyinventid` integer,
        `inventcode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `images` (
       `usagetype` integer not null,
        `idtype` integer not null,
        `id` varchar(255) not null,
        primary key (`usagetype`, `idtype`, `id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `kbkey` (
       `keycode` integer not null,
        `context` varchar(255),
        `keyvalue` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `cmactioncode` integer,
        primary key (`keycode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `kit` (
       `kitid` integer not null,
        `campaignid` integer,
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `kittype` integer,
        primary key (`kitid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `kitdisc` (
       `kitdiscid` integer not null,
        `disckind` integer,
        `disctype` integer,
        `discval` decimal(19,2),
        `kitgoodsid` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `kitid` integer,
        primary key (`kitdiscid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `kitgoods` (
       `kitgoodsid` integer not null,
        `goodscode` varchar(255),
        `kitid` integer,
        `quantity` decimal(19,2),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `catalogid` varchar(255),
        primary key (`kitgoodsid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `macro` (
       `macrocode` integer not null,
        `macroname` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`macrocode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `macroparameters` (
       `macroparametercode` integer not null auto_increment,
        `macroparameterorder` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `cmactioncode` integer,
        `macrocode` integer,
        primary key (`macroparametercode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `medicine` (
       `code` integer not null,
        `barcode` varchar(255),
        `bonusonsale` integer,
        `countrycode` integer,
        `cquant` integer,
        `dictcode` varchar(255),
        `dictname` varchar(255),
        `inn` varchar(255),
        `options` integer,
        `packingprice` decimal(19,2),
        `packquant` decimal(19,2),
        `party` varchar(255),
        `price` decimal(19,2),
        `producer` varchar(255),
        `rating` integer,
        `remaindatetime` datetime(6),
        `remainquant` integer,
        `row` varchar(255),
        `series` varchar(255),
        `shelf` varchar(255),
        `shelflife` date,
        `supplydate` date,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `menu` (
       `menucode` integer not null,
        `menuname` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`menucode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `menuitem` (
       `menuitemcode` integer not null auto_increment,
        `cmactioncode` integer,
        `menucode` integer,
        `menuitemorder` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`menuitemcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `mol` (
       `code` varchar(255) not null,
        `inn` varchar(255),
        `login` varchar(255),
        `name` varchar(255),
        `password` varchar(255),
        `passwordupdatetime` datetime(6),
        `rank` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `note` (
       `id` integer not null,
        `name` varchar(255),
        `saveresult` bit,
        `template` longtext,
        `triggertype` integer,
        `type` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `organization` (
       `organizationcode` varchar(255) not null,
        `bank` varchar(255),
        `bik` varchar(255),
        `correspondenceaddress` varchar(255),
        `correspondingaccount` varchar(255),
        `customer` varchar(255),
        `deliveryaddress` varchar(255),
        `inn` varchar(255),
        `kpp` varchar(255),
        `name` varchar(255),
        `ogrn` varchar(255),
        `okpo` varchar(255),
        `operatingaccount` varchar(255),
        `payer` varchar(255),
        `receiver` varchar(255),
        `registeredaddress` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`organizationcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `payforbiddance` (
       `id` integer not null auto_increment,
        `deptcode` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `valcode` integer,
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `prices` (
       `barcode` varchar(255) not null,
        `documentid` varchar(255) not null,
        `doctype` integer,
        `effectivedate` datetime(6),
        `effectivedateend` datetime(6),
        `minprice` decimal(19,2),
        `minretailprice` decimal(19,2),
        `price` decimal(19,2),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`barcode`, `documentid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `provider` (
       `providerid` integer not null auto_increment,
        `accountdatamask` varchar(255),
        `accountdatatransform` varchar(255),
        `accountmask` varchar(255),
        `address` varchar(255),
        `bcodemask` varchar(255),
        `bcodetransform` varchar(255),
        `categoryid` integer,
        `inn` varchar(255),
        `inputmask` varchar(255),
        `inputtransform` varchar(255),
        `maxsum` decimal(19,2),
        `minsum` decimal(19,2),
        `name` varchar(255),
        `phone` varchar(255),
        `providercode` varchar(255),
        `terminalid` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`providerid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `region` (
       `regionid` integer not null auto_increment,
        `agentcode` varchar(255),
        `name` varchar(255),
        `regioncode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`regionid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `remain_barcode` (
       `barcode` varchar(255) not null,
        `datetime` datetime(6),
        `quant` integer,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`barcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `remaindraftbeer` (
       `markingcode` varchar(255) not null,
        `barcode` varchar(255),
        `connectdate` datetime(6),
        `expirationdate` datetime(6),
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `volume` decimal(19,2),
        primary key (`markingcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `role` (
       `rolecode` integer not null,
        `rolename` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`rolecode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `rolecommand` (
       `id` integer not null auto_increment,
        `documenttype` integer,
        `rule` bit,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `commandcode` integer,
        `rolecode` integer,
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `rolerelation` (
       `id` integer not null auto_increment,
        `rule` bit,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `primaryrolecode` integer,
        `secondaryrolecode` integer,
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `roleuser` (
       `id` integer not null auto_increment,
        `rule` bit,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `rolecode` integer,
        `usercode` varchar(255),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `shop` (
       `code` varchar(255) not null,
        `address` varchar(255),
        `extendedoptions` varchar(255),
        `fsraridexcise` varchar(255),
        `innexcise` varchar(255),
        `kppexcise` varchar(255),
        `title` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `sprices` (
       `code` integer not null,
        `name` varchar(255),
        `oncheck` bit,
        `type` bit,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `supplier` (
       `code` varchar(255) not null,
        `inn` varchar(255),
        `name` varchar(255),
        `phone` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `terminal` (
       `terminalid` integer not null auto_increment,
        `address` varchar(255),
        `agentcode` varchar(255),
        `terminalcode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`terminalid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `timeperiod` (
       `timeperiodid` integer not null,
        `date_end` date,
        `date_start` date,
        `day_end` integer,
        `day_start` integer,
        `time_end` time,
        `time_start` time,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `campaignid` integer,
        primary key (`timeperiodid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `timerestrict` (
       `timerestrictid` integer not null auto_increment,
        `alcoholpercent` decimal(19,2),
        `datebeg` date,
        `dateend` date,
        `daysbeg` integer,
        `daysend` integer,
        `timebeg` time,
        `timeend` time,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`timerestrictid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmc` (
       `bcode` varchar(255) not null,
        `age` integer,
        `alcoholpercent` decimal(19,2),
        `alctypecode` integer,
        `articul` varchar(255),
        `bcode_mode` integer,
        `code` varchar(255),
        `cquant` decimal(19,2),
        `dept_mode` integer,
        `documentquantlimit` decimal(19,2),
        `extendedoptions` varchar(255),
        `groupcode` varchar(255),
        `inn` varchar(255),
        `kpp` varchar(255),
        `links` integer,
        `loyaltymode` integer,
        `minprice` decimal(19,2),
        `minretailprice` decimal(19,2),
        `name` varchar(255),
        `ntin` varchar(255),
        `op_mode` integer,
        `ostat` integer,
        `ownertype` integer,
        `packagecode` varchar(255),
        `paymentobject` integer,
        `price` decimal(19,2),
        `price_mode` integer,
        `quant_mode` integer,
        `quantdefault` decimal(19,2),
        `quantlimit` decimal(19,2),
        `remain` decimal(19,2),
        `remaindate` datetime(6),
        `tara_flag` varchar(255),
        `tara_mode` integer,
        `trucode` varchar(255),
        `unit_weight` decimal(19,2),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `aspectschemecode` integer,
        `dcode` integer,
        `measure` integer,
        `pricetype` integer,
        `valcode` integer,
        `vatcode1` integer,
        `vatcode2` integer,
        `vatcode3` integer,
        `vatcode4` integer,
        `vatcode5` integer,
        primary key (`bcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmccatalog` (
       `catalogid` varchar(255) not null,
        `tmccode` varchar(255) not null,
        `image` varchar(255),
        `tmcprice` decimal(19,2),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`catalogid`, `tmccode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcgroup` (
       `groupcode` varchar(255) not null,
        `groupname` varchar(255),
        `parentgroupcode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`groupcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcinfo` (
       `barcode` varchar(255) not null,
        `code` varchar(255),
        `name` varchar(255),
        `price` decimal(19,2),
        primary key (`barcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmckit` (
       `barcode` varchar(255) not null,
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`barcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmckititem` (
       `id` integer not null auto_increment,
        `quantity` decimal(19,2),
        `tmccode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `kitbarcode` varchar(255),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcrequirequantity` (
       `tmccode` varchar(255) not null,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`tmccode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcsalerestrict` (
       `salerestrictcode` varchar(255) not null,
        `datebeg` date,
        `dateend` date,
        `daysbeg` integer,
        `daysend` integer,
        `timebeg` time,
        `timeend` time,
        `tmccode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`salerestrictcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcscale` (
       `tmcscalecode` varchar(255) not null,
        `plu` integer,
        `tmccode` varchar(255),
        `tmcscalegroupcode` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`tmcscalecode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcscalegroup` (
       `tmcscalegroupcode` varchar(255) not null,
        `description` varchar(255),
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`tmcscalegroupcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcsupplier` (
       `id` integer not null auto_increment,
        `agentpaymentobject` integer,
        `tmccode` varchar(255),
        `suppliercode` varchar(255),
        primary key (`id`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tmcvisualverify` (
       `tmccode` varchar(255) not null,
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`tmccode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tprices` (
       `effectivedate` datetime(6) not null,
        `tindex` integer not null,
        `bcode` varchar(255) not null,
        `name` varchar(255),
        `price` decimal(19,2),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        `documentid` varchar(255),
        primary key (`effectivedate`, `tindex`, `bcode`)
    ) engine=InnoDB default charset=utf8mb4;

create table `tr` (
       `trid` integer not null auto_increment,
        `id` varchar(255),
        `idtype` integer,
        `lang` varchar(255),
        `translation` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`trid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `transactionreason` (
       `reasonbonustransactionid` integer not null auto_increment,
        `description` varchar(255),
        `key` varchar(255),
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`reasonbonustransactionid`)
    ) engine=InnoDB default charset=utf8mb4;

create table `unit` (
       `code` integer not null,
        `flag` bit,
        `frunit` integer,
        `name` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `valut` (
       `code` integer not null,
        `chr` varchar(255),
        `decpoint` integer,
        `drawer` bit,
        `ishidden` bit,
        `merchantid` integer,
        `mode` integer,
        `name` varchar(255),
        `operation` integer,
        `payprocdir` varchar(255),
        `payprocmodule` varchar(255),
        `rate` decimal(19,2),
        `ratecb` decimal(19,2),
        `round` integer,
        `stat` integer,
        `type` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `vat` (
       `code` integer not null,
        `mode` bit,
        `name` varchar(255),
        `rate` decimal(19,2),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`code`)
    ) engine=InnoDB default charset=utf8mb4;

create table `verification` (
       `idverification` integer not null,
        `attribute` integer,
        `name` varchar(255),
        `type` varchar(255),
        `updatetime` datetime(6) default current_timestamp(6) on update current_timestamp(6),
        primary key (`idverification`)
    ) engine=InnoDB default charset=utf8mb4;

alter table `tmc` 
       add constraint UK_p290aah2h36x2071je63vgew9 unique (`code`);

create table `migrate_version` (
       `repository_id` varchar(250) not null,
        `repository_path` text,
        `version` integer,
        primary key (`repository_id`)
    ) engine=InnoDB default charset=utf8mb4;

insert into `migrate_version` (`repository_id`, `repository_path`, `version`) values ('dictionaries', 'dictionaries', 210);

-- the main menu every cash has: the root of the menu tree
insert into `menu` (`menucode`, `menuname`) values (1, 'Главное меню');
-- the command that opens a menu, and the main menu's opening action (a root menu of the tree has one)
insert into `command` (`commandcode`, `commandname`, `description`) values (1, 'COMMAND_MENU', 'Меню');
insert into `cmaction` (`cmactioncode`, `cmactionname`, `commandcode`) values (1, 'Главное меню', 1);
insert into `actionparameter` (`cmactioncode`, `parameterorder`, `parametername`, `parametervalue`) values (1, 1, 'menucode', '1');
