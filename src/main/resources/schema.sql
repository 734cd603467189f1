-- Supplier-agreement schema (MariaDB). Money is BIGINT cents; is_delete: 0 live, 1 logically deleted.
CREATE SEQUENCE IF NOT EXISTS seq_supplier_agreement;
CREATE SEQUENCE IF NOT EXISTS seq_agreement_add_price_prop;
CREATE SEQUENCE IF NOT EXISTS seq_supplier_agreement_sku;

CREATE TABLE IF NOT EXISTS supplier_agreement (
    agreement_id BIGINT PRIMARY KEY,
    pla_agreement_code VARCHAR(64),
    ent_agreement_code VARCHAR(64),
    agreement_name VARCHAR(255),
    supplier_id BIGINT,
    supplier_name VARCHAR(255),
    vendor_id BIGINT,
    vendor_name VARCHAR(255),
    vendor_contact VARCHAR(64),
    vendor_phone VARCHAR(64),
    vendor_department_id BIGINT,
    vendor_department_name VARCHAR(255),
    agreement_type TINYINT,
    agreement_src TINYINT,
    agreement_status TINYINT COMMENT '0 draft',
    agreement_variety TINYINT,
    eff_date DATETIME,
    exp_date DATETIME,
    tax_rate BIGINT,
    pre_pay_ent INT, mat_pay_ent INT, pro_pay_ent INT, ver_pay_ent INT, pil_pay_ent INT, qua_pay_ent INT,
    pre_pay_sup INT, mat_pay_sup INT, pro_pay_sup INT, ver_pay_sup INT, pil_pay_sup INT, qua_pay_sup INT,
    supply_cycle INT,
    warantty INT,
    is_dispatch TINYINT,
    producer_id BIGINT,
    producer_name VARCHAR(255),
    sign_time DATETIME,
    produce_time DATETIME,
    scope_type TINYINT COMMENT '0 nationwide',
    adjust_price TINYINT,
    adjust_price_formula VARCHAR(255),
    is_adjust_price_formula TINYINT,
    is_modify_buy_price TINYINT,
    adjust_price_formula_id BIGINT,
    adjust_price_formula_name VARCHAR(255),
    adjust_price_formula_value VARCHAR(1000),
    service_rate DOUBLE,
    remark VARCHAR(1000),
    matter_name VARCHAR(255),
    is_add_price TINYINT,
    assign_status TINYINT,
    pay_clause VARCHAR(1000),
    deal_notice_id BIGINT,
    agr_location TINYINT,
    plan_code VARCHAR(64),
    is_store_plan TINYINT,
    unit_account_id BIGINT,
    unit_account_name VARCHAR(255),
    agreement_category_id BIGINT,
    agreement_category_name VARCHAR(255),
    currency VARCHAR(16),
    material_name_sum VARCHAR(1000),
    create_login_id BIGINT,
    create_time DATETIME,
    is_delete TINYINT NOT NULL DEFAULT 0,
    KEY idx_pla_agreement_code (pla_agreement_code)
);

-- attachment_type: 0 main attachment, 1 and 2 other attachments
CREATE TABLE IF NOT EXISTS supplier_agreement_attach (
    attachment_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    agreement_id BIGINT,
    supplier_id BIGINT,
    attachment_addr VARCHAR(1000),
    attachment_name VARCHAR(255),
    attachment_type TINYINT,
    create_login_id BIGINT,
    create_time DATETIME,
    is_delete TINYINT NOT NULL DEFAULT 0,
    KEY idx_agreement (agreement_id, supplier_id)
);

CREATE TABLE IF NOT EXISTS agreement_scope (
    scope_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    agreement_id BIGINT,
    supplier_id BIGINT,
    scope_type TINYINT,
    scope_code BIGINT,
    scope_name VARCHAR(255),
    create_login_id BIGINT,
    create_time DATETIME,
    is_delete TINYINT NOT NULL DEFAULT 0,
    KEY idx_agreement (agreement_id, supplier_id)
);

CREATE TABLE IF NOT EXISTS agreement_add_price_prop (
    add_price_def_id BIGINT PRIMARY KEY,
    agreement_id BIGINT,
    supplier_id BIGINT,
    add_price_def_code VARCHAR(64),
    add_price_def_name VARCHAR(255),
    add_price_def_show_name VARCHAR(255),
    create_login_id BIGINT,
    create_time DATETIME,
    is_delete TINYINT NOT NULL DEFAULT 0,
    KEY idx_agreement (agreement_id, supplier_id)
);

CREATE TABLE IF NOT EXISTS agreement_add_price_value (
    add_price_value_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    add_price_def_id BIGINT,
    supplier_id BIGINT,
    add_price_fluctuate_type TINYINT,
    add_price_fluctuate_value BIGINT,
    add_price_value_name VARCHAR(255),
    add_price_value BIGINT,
    create_login_id BIGINT,
    create_time DATETIME,
    is_delete TINYINT NOT NULL DEFAULT 0,
    KEY idx_add_price_def (add_price_def_id)
);

-- sku_status: 0 editing, 1 on sale, 2 off shelf; select_status: 0 waiting, 1 selected, 2 rejected
CREATE TABLE IF NOT EXISTS supplier_agreement_sku (
    agreement_sku_id BIGINT PRIMARY KEY,
    agreement_id BIGINT,
    supplier_id BIGINT,
    material_id VARCHAR(64),
    material_name VARCHAR(255),
    model VARCHAR(255),
    figure VARCHAR(255),
    spec VARCHAR(255),
    buy_price BIGINT COMMENT 'cents',
    buy_number DECIMAL(18,4),
    sale_price BIGINT COMMENT 'tax-inclusive terminal price, cents',
    markup_rate DOUBLE COMMENT 'percent',
    sku_location TINYINT,
    sku_status TINYINT,
    select_status TINYINT,
    is_delete TINYINT NOT NULL DEFAULT 0,
    KEY idx_agreement (agreement_id, supplier_id),
    KEY idx_supplier_material (supplier_id, material_id)
);
